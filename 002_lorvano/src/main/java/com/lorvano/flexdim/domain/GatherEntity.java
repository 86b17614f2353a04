/*
 * Holds one mapping-class field's gather settings: name, scale, rounding, order, total and leaf
 * modes and expressions, plus a result value slot and a mark flag. transform builds an entity from
 * a reflected Field. It copies GatherField values when the annotation is present, then normalizes
 * the modes: a non-blank expression forces EXPR, and an UNSET leaf mode takes the total mode.
 * copyGatherEntity clones the settings but leaves result_value null. Fields lists the property
 * names as string constants.
 */
package com.lorvano.flexdim.domain;

import cn.hutool.core.util.StrUtil;

import com.lorvano.flexdim.annotation.GatherField;
import com.lorvano.flexdim.enums.CalcMode;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.math.RoundingMode;
import java.util.Objects;

/**
 * 聚合实体类
 *
 */
public class GatherEntity implements Serializable {

    private String fieldName;

    /**
     * Only the full constructor and the setter fill this; transform and copyGatherEntity leave it
     * null.
     */
    private Object result_value;
    private Integer scale;        // 精度
    private RoundingMode roundingMode;
    private Integer order;        // 排序值
    private CalcMode gatherMode;    // 聚合模式
    private CalcMode fieldMode;
    private String gatherExpr;        // 聚合模式下的表达式
    private String fieldExpr;        // 叶子节点模式下的表达式

    /**
     * String constants equal to the property names, including mark, for code that refers to
     * properties by name.
     */
    public static final class Fields {
        public static final String fieldName = "fieldName";
        public static final String result_value = "result_value";
        public static final String scale = "scale";
        public static final String roundingMode = "roundingMode";
        public static final String order = "order";
        public static final String gatherMode = "gatherMode";
        public static final String fieldMode = "fieldMode";
        public static final String gatherExpr = "gatherExpr";
        public static final String fieldExpr = "fieldExpr";
        public static final String mark = "mark";
        private Fields() {
        }
    }

    /**
     * True only for entities built from a field that carries GatherField, or set so through the
     * constructor or setter.
     */
    private boolean mark = Boolean.FALSE;

    /**
     * The expr parameter is stored as gatherExpr.
     */
    public GatherEntity(String fieldName, Object result_value, Integer scale, RoundingMode roundingMode, Integer order, CalcMode gatherMode, CalcMode fieldMode, String expr, String fieldExpr, boolean mark) {
        this.fieldName = fieldName;
        this.result_value = result_value;
        this.scale = scale;
        this.roundingMode = roundingMode;
        this.order = order;
        this.gatherMode = gatherMode;
        this.fieldMode = fieldMode;
        this.gatherExpr = expr;
        this.fieldExpr = fieldExpr;
        this.mark = mark;
    }

    public GatherEntity() {
    }

    public static GatherEntity transform(Field f) {
        GatherEntity gatherEntity = new GatherEntity();

        gatherEntity.setFieldName(f.getName());

        // Without the annotation, scale, order, rounding, both modes and both expressions stay
        // null, and mark stays false.
        if (f.isAnnotationPresent(GatherField.class)) {
            GatherField gf = f.getAnnotation(GatherField.class);
            gatherEntity.setMark(Boolean.TRUE);
            gatherEntity.setScale(gf.scale());
            gatherEntity.setOrder(gf.order());
            gatherEntity.setRoundingMode(gf.roundingMode());
            gatherEntity.setGatherMode(gf.gatherUsing());
            gatherEntity.setFieldMode(gf.fieldUsing());
            // Trimming makes whitespace-only text count as blank in the checks below.
            gatherEntity.setGatherExpr(gf.gatherExpr().trim());
            gatherEntity.setFieldExpr(gf.fieldExpr().trim());
        }

        // A blank leaf expression inherits the total expression; for an unannotated field both are
        // null and remain null.
        if (StrUtil.isBlank(gatherEntity.getFieldExpr())) {
            gatherEntity.setFieldExpr(gatherEntity.getGatherExpr());
        }

        // A total expression overrides whatever gatherUsing was set.
        if (StrUtil.isNotBlank(gatherEntity.getGatherExpr())) {
            gatherEntity.setGatherMode(CalcMode.EXPR);
        }

        // This check runs after the inheritance step, so a field with only gatherExpr "a+b" ends
        // with both expressions "a+b" and both modes EXPR.
        if (StrUtil.isNotBlank(gatherEntity.getFieldExpr())) {
            gatherEntity.setFieldMode(CalcMode.EXPR);
        }

        // Only UNSET is replaced, so an unannotated field keeps a null leaf mode; with gatherUsing
        // X, fieldUsing UNSET and no expressions, the leaf mode becomes X.
        if (Objects.equals(gatherEntity.fieldMode, CalcMode.UNSET)) {
            gatherEntity.setFieldMode(gatherEntity.getGatherMode());
        }

        return gatherEntity;
    }

    /**
     * Copies every setting and the mark but not result_value, which stays null; the argument must
     * not be null.
     */
    public static GatherEntity copyGatherEntity(GatherEntity gatherEntity) {
        GatherEntity copy = new GatherEntity();
        copy.setFieldName(gatherEntity.getFieldName());
        copy.setScale(gatherEntity.getScale());
        copy.setRoundingMode(gatherEntity.roundingMode);
        copy.setOrder(gatherEntity.getOrder());
        copy.setGatherMode(gatherEntity.gatherMode);
        copy.setFieldMode(gatherEntity.fieldMode);
        copy.setGatherExpr(gatherEntity.getGatherExpr());
        copy.setFieldExpr(gatherEntity.getFieldExpr());
        copy.setMark(gatherEntity.isMark());
        return copy;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public Object getResult_value() {
        return result_value;
    }

    public void setResult_value(Object result_value) {
        this.result_value = result_value;
    }

    public Integer getScale() {
        return scale;
    }

    public void setScale(Integer scale) {
        this.scale = scale;
    }

    public RoundingMode getRoundingMode() {
        return roundingMode;
    }

    public void setRoundingMode(RoundingMode roundingMode) {
        this.roundingMode = roundingMode;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public CalcMode getGatherMode() {
        return gatherMode;
    }

    public void setGatherMode(CalcMode gatherMode) {
        this.gatherMode = gatherMode;
    }

    public CalcMode getFieldMode() {
        return fieldMode;
    }

    public void setFieldMode(CalcMode fieldMode) {
        this.fieldMode = fieldMode;
    }

    public String getGatherExpr() {
        return gatherExpr;
    }

    public void setGatherExpr(String gatherExpr) {
        this.gatherExpr = gatherExpr;
    }

    public String getFieldExpr() {
        return fieldExpr;
    }

    public void setFieldExpr(String fieldExpr) {
        this.fieldExpr = fieldExpr;
    }

    public boolean isMark() {
        return mark;
    }

    public void setMark(boolean mark) {
        this.mark = mark;
    }

    @Override
    public String toString() {
        // The gatherExpr value is labeled expr in this output.
        return "GatherEntity{" +
                "fieldName='" + fieldName + '\'' +
                ", result_value=" + result_value +
                ", scale=" + scale +
                ", roundingMode=" + roundingMode +
                ", order=" + order +
                ", gatherMode=" + gatherMode +
                ", fieldMode=" + fieldMode +
                ", expr='" + gatherExpr + '\'' +
                ", fieldExpr='" + fieldExpr + '\'' +
                ", mark=" + mark +
                '}';
    }
}
