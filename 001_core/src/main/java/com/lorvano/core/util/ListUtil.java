/*
 * A fluent wrapper around a private `ArrayList` whose mutators return the same instance for
 * chaining. `add` and the `of` factories drop null elements, while the collection constructor and
 * `addAllObject` copy elements as given, nulls included.
 */
package com.lorvano.core.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

public class ListUtil<E> {
    private final List<E> list;

    public ListUtil() {
        this.list = new ArrayList<>();
    }

    public ListUtil(int initialCapacity) {
        this.list = new ArrayList<>(initialCapacity);
    }

    public ListUtil(Collection<? extends E> c) {
        this.list = new ArrayList<>(c);
    }

    // 添加单个元素
    public ListUtil<E> add(E e) {
        if (e != null) {
            this.list.add(e);
        }
        return this;
    }

    // 添加多个元素
    public ListUtil<E> addAllObject(Collection<? extends E> c) {
        if (c != null) {
            this.list.addAll(c);
        }
        return this;
    }

    // 获取不可变的list
    public List<E> unmodifiableList() {
        // This is a read-only view backed by the internal list, so later `add` calls show up
        // through it.
        return Collections.unmodifiableList(this.list);
    }

    // 获取可变的list
    public List<E> toList() {
        // Returns an independent copy, so changes to the result do not affect this instance.
        return new ArrayList<>(this.list);
    }

    // 静态工厂方法，方便创建ListUtil实例
    public static <E> ListUtil<E> of() {
        return new ListUtil<>();
    }

    /**
     * A call with one argument binds here, not to the varargs form. `of(null)` yields an empty
     * wrapper because `add` skips null.
     */
    public static <E> ListUtil<E> of(E element) {
        ListUtil<E> listUtil = new ListUtil<>();
        listUtil.add(element);
        return listUtil;
    }

    @SafeVarargs
    public static <E> ListUtil<E> of(E... elements) {
        ListUtil<E> listUtil = new ListUtil<>();
        // A null array, as in `of((Object[]) null)`, gives an empty wrapper.
        if (elements != null) {
            for (E element : elements) {
                listUtil.add(element);
            }
        }
        return listUtil;
    }

    // 过滤元素
    public ListUtil<E> filter(Predicate<? super E> predicate) {
        ListUtil<E> result = new ListUtil<>();
        // Matches go through `result::add`, so any nulls that came in through the constructor are
        // dropped here. The current list is left unchanged.
        this.list.stream().filter(predicate).forEach(result::add);
        return result;
    }

    // 遍历元素
    public ListUtil<E> forEach(Consumer<? super E> action) {
        this.list.forEach(action);
        return this;
    }

    // 获取集合大小
    public int size() {
        return this.list.size();
    }

    // 判断集合是否为空
    public boolean isEmpty() {
        return this.list.isEmpty();
    }

}
