package com.lorvano.flexdim.util;

import cn.hutool.core.map.MapBuilder;
import cn.hutool.core.util.ArrayUtil;
import cn.hutool.core.util.ReflectUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.extra.pinyin.PinyinUtil;

import com.lorvano.flexdim.annotation.GatherField;
import com.lorvano.flexdim.domain.Gather;
import com.lorvano.flexdim.domain.HeadEntity;
import com.lorvano.flexdim.domain.HeadField;
import com.lorvano.flexdim.domain.HeadTreeNode;

import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * 表头处理类
 *
 */
public final class HeadUtil {

	public static List<Object> getDashHeads(Class<?> mappingClass, Gather gatherParam) {
		return Arrays.stream(ReflectUtil.getFields(mappingClass))
				.filter(it -> it.isAnnotationPresent(GatherField.class))
				.map(it -> {
					GatherField gatherField = it.getAnnotation(GatherField.class);
					if (ArrayUtil.isEmpty(gatherField.head())) {
						return null;
					}
					return new HeadField(it.getName(), gatherField.head(), gatherField.order());
				})
				.filter(Objects::nonNull)
				.sorted(Comparator.comparingInt(HeadField::getOrder))
				.map(it -> getDashHead(gatherParam, it))
				.collect(Collectors.toList());
	}

	private static Object getDashHead(Gather gatherParam, HeadField gatherFieldHead) {
		// 需要映射字段
		if(gatherParam.isNeedField()) {
			// Header levels are joined with "-", e.g. {"成本","单价"} gives "成本-单价"; with needField
			// the text is keyed by the field name.
			return MapBuilder.create(true).put(gatherFieldHead.getField(), String.join("-", gatherFieldHead.getHeads())).build();
		}
		return String.join("-", gatherFieldHead.getHeads());
	}

	public static List<Object> getLastHeads(Class<?> mappingClass, Gather gatherParam) {
		return Arrays.stream(ReflectUtil.getFields(mappingClass))
				.filter(it -> it.isAnnotationPresent(GatherField.class))
				.map(it -> {
					GatherField gatherField = it.getAnnotation(GatherField.class);
					if (ArrayUtil.isEmpty(gatherField.head())) {
						return null;
					}
					return new HeadField(it.getName(), gatherField.head(), gatherField.order());
				})
				.filter(Objects::nonNull)
				.sorted(Comparator.comparingInt(HeadField::getOrder))
				.map(it -> getLastHead(gatherParam, it))
				.collect(Collectors.toList());
	}

	private static Object getLastHead(Gather gatherParam, HeadField gatherFieldHead) {
		String[] heads = gatherFieldHead.getHeads();
		// Only the deepest header level is used; empty head arrays were filtered out earlier, so
		// at least one element exists.
		String head = heads[heads.length - 1];
		// 需要映射 字段
		if (gatherParam.isNeedField()) {
			return MapBuilder.create(true).put(gatherFieldHead.getField(), head).build();
		}
		return head;
	}

	/**
	 *  treeNodes
	 * @param mappingClass
	 * @param gatherParam
	 * @return 头部树
	 */
	public static List<HeadTreeNode> getTreeHeads(Class<?> mappingClass, Gather gatherParam) {
		Map<String, String[]> headMap = Arrays.stream(ReflectUtil.getFields(mappingClass))
				.filter(it -> it.isAnnotationPresent(GatherField.class))
				.map(it -> {
					GatherField gatherField = it.getAnnotation(GatherField.class);
					if (ArrayUtil.isEmpty(gatherField.head())) {
						return null;
					}
					return new HeadField(it.getName(), gatherField.head(), gatherField.order());
				})
				.filter(Objects::nonNull)
				.sorted(Comparator.comparingInt(HeadField::getOrder))
				.collect(Collectors.toMap(HeadField::getField, HeadField::getHeads, (val1, val2) -> val1, LinkedHashMap::new));
		return buildTree(headMap);
	}

	/**
	 * 构建多级表头的Tree结构
	 *
	 * @param headMap key: entity field, value: treeHeads of key
	 * @return a List of root nodes
	 */
	public static List<HeadTreeNode> buildTree(Map<String, String[]> headMap) {
		Map<String, HeadTreeNode> nodeMap = new LinkedHashMap<>();  // Save the processed nodes

		// Iterate over each data item.
		for (Map.Entry<String, String[]> entry : headMap.entrySet()) {
			// All fields share one nodeMap, so equal group titles from different fields merge into
			// one node.
			buildTreeRecursive(entry.getKey(), Arrays.asList(entry.getValue()), 0, null, nodeMap);
		}

		// Get the root node
		return nodeMap.values().stream()
				.filter(node -> node.getParentKey() == null)
				.collect(Collectors.toList());
	}

	/**
	 * Recursively build nodes
	 *
	 * @param field
	 * @param headNames list of multi-level header
	 * @param index    Current layer
	 * @param parentKey parent key
	 * @param nodeMap  nodeMap
	 */
	private static void buildTreeRecursive(String field, List<String> headNames, int index, String parentKey, Map<String, HeadTreeNode> nodeMap) {
		// When reaching the end layer or empty data, recursively terminate.
		if (index >= headNames.size()) {
			return;
		}
		String currentTitle = headNames.get(index);
		// If the current header is empty, skip it and attach the next level to the same parent.
		if (StrUtil.isBlank(currentTitle)) {
			// A blank title adds no level; the next title hangs from the same parent.
			buildTreeRecursive(field, headNames, index + 1, parentKey, nodeMap);
			return;
		}
		// Key calculation rules: leaf nodes use the field name, and non-leaf nodes use pinyin of the title.
		boolean isLeaf = (index == headNames.size() - 1);
		String currentKey;
		if (isLeaf) {
			// Leaves take the field name as key, so each column is unique and maps back to its
			// field.
			currentKey = field;
		} else {
			// Group nodes are keyed by the title's pinyin with no separator, e.g. "成本" becomes
			// "chengben"; the same title at any depth therefore maps to one node.
			currentKey = PinyinUtil.getPinyin(currentTitle, "");
		}
		// Get or create nodes
		HeadTreeNode currentNode = nodeMap.get(currentKey);
		// A node met again is not recreated; if reached under another parent it moves there, so a
		// shared group title ends up under the last parent that names it. Reaching it as a root
		// leaves it where it is.
		if (currentNode == null) {
			// Create a new node
			currentNode = new HeadTreeNode();
			currentNode.setTitle(currentTitle);
			currentNode.setKey(currentKey);
			currentNode.setParentKey(parentKey);
			currentNode.setDisabled(false);
			// Set the properties of the leaf node
			if (isLeaf) {
				currentNode.setCheckbox(1);
				// Only leaves under at least one group header are sortable; a single-level column
				// is not.
				if (headNames.size() > 1) {
					currentNode.setSort(true);
				}
			}
			// Deposit node
			nodeMap.put(currentKey, currentNode);
			// Update parent-child relationships
			if (parentKey != null) {
				HeadTreeNode parentNode = nodeMap.get(parentKey);
				if (parentNode != null) {
					parentNode.getChildren().add(currentNode);
				}
			}
		} else {
			// The node already exists, and it needs to be verified that the parent node is correct (there may be special cases).
			if (parentKey != null && !parentKey.equals(currentNode.getParentKey())) {
				// Remove yourself from the old parent node
				if (currentNode.getParentKey() != null) {
					HeadTreeNode oldParent = nodeMap.get(currentNode.getParentKey());
					if (oldParent != null) {
						oldParent.getChildren().remove(currentNode);
					}
				}
				// Add yourself to the new parent node
				HeadTreeNode newParent = nodeMap.get(parentKey);
				if (newParent != null) {
					newParent.getChildren().add(currentNode);
					currentNode.setParentKey(parentKey);
				}
			}
		}
		// Recursively process child nodes
		if (!isLeaf) {
			// This node's key becomes the parent, and the node is already in nodeMap, so children
			// can always attach to it.
			buildTreeRecursive(field, headNames, index + 1, currentKey, nodeMap);
		}
	}


	/**
	 * @param mappingClass
	 * @param gatherParam
	 * @return entityHead
	 */
	public static Object getEntityHeads(Class<?> mappingClass, Gather gatherParam) {
		return Arrays.stream(ReflectUtil.getFields(mappingClass))
				.filter(f -> f.isAnnotationPresent(GatherField.class))
				.map(f -> {
					f.setAccessible(true); // 确保可以访问私有字段
					// 获取字段上的自定义注解实例
					GatherField gatherField = f.getAnnotation(GatherField.class);
					String[] heads = gatherField.head();
					// A field without header levels is skipped, as in the other header builders.
					if (ArrayUtil.isEmpty(heads)) {
						return null;
					}
					// With one header level the parent name stays empty; with more, only the first
					// two levels are used and deeper ones are ignored.
					String parentName = "";
					String name = "";
					// 如果只有一个表头
					if (heads.length == 1) {
						name = heads[0];
					}
					// 如果表头有两个
					else {
						parentName = heads[0];
						name = heads[1];
					}
					return new HeadEntity(f.getName(), parentName, name, gatherField.order());
				})
				.filter(Objects::nonNull)
				.sorted(Comparator.comparingInt(o -> o.getOrder())).collect(Collectors.toList());
	}
}
