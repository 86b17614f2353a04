/*
 * Extends MyBatis-Plus's default method set with three more mapper statements: a column-selective
 * batch insert, a multi-statement batch update by key, and an unconditional delete. The generated
 * SQL is bound to mapper methods by the names passed to AbstractMethod.
 */
package com.lorvano.web.handler.mybatis.injector;

import com.baomidou.mybatisplus.core.injector.AbstractMethod;
import com.baomidou.mybatisplus.core.injector.DefaultSqlInjector;
import com.baomidou.mybatisplus.core.metadata.TableInfo;
import com.baomidou.mybatisplus.core.toolkit.sql.SqlScriptUtils;
import com.baomidou.mybatisplus.extension.injector.methods.InsertBatchSomeColumn;

import java.util.List;

import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.session.Configuration;

/**
 * SQL 注入器：注册 IBaseMapper 中没有 SQL 注解的 insertBatchSomeColumn、updateBatch、deleteAll
 */
public class MySqlInjector extends DefaultSqlInjector {

    @Override
    public List<AbstractMethod> getMethodList(Configuration configuration, Class<?> mapperClass, TableInfo tableInfo) {
        // Starts from the default method list, so the standard CRUD methods stay registered.
        List<AbstractMethod> methodList = super.getMethodList(configuration, mapperClass, tableInfo);
        methodList.add(new InsertBatchSomeColumn());
        methodList.add(new UpdateBatch());
        methodList.add(new DeleteAll());
        return methodList;
    }

    /**
     * 按主键逐行更新，语句以 ; 分隔，连接需开启 allowMultiQueries
     */
    private static class UpdateBatch extends AbstractMethod {

        /**
         * The name given here is the mapper method name that the statement binds to.
         */
        UpdateBatch() {
            super("updateBatch");
        }

        @Override
        public MappedStatement injectMappedStatement(Class<?> mapperClass, Class<?> modelClass, TableInfo tableInfo) {
            // Iterates the "list" parameter and emits one UPDATE per item. Each item's properties
            // are read through the "item." prefix, and the row is matched on the key column. Two
            // items therefore give two statements joined by ";".
            String sql = String.format("<script>\n<foreach collection=\"list\" item=\"item\" separator=\";\">\nUPDATE %s %s WHERE %s=#{item.%s}\n</foreach>\n</script>",
                    tableInfo.getTableName(), SqlScriptUtils.convertSet(tableInfo.getAllSqlSet(true, "item.")),
                    tableInfo.getKeyColumn(), tableInfo.getKeyProperty());
            return addUpdateMappedStatement(mapperClass, modelClass, createSqlSource(configuration, sql, modelClass));
        }
    }

    /**
     * 删除表中全部数据
     */
    private static class DeleteAll extends AbstractMethod {

        DeleteAll() {
            super("deleteAll");
        }

        @Override
        public MappedStatement injectMappedStatement(Class<?> mapperClass, Class<?> modelClass, TableInfo tableInfo) {
            // There is no WHERE clause, so every row of the table is deleted.
            String sql = "<script>DELETE FROM " + tableInfo.getTableName() + "</script>";
            return addDeleteMappedStatement(mapperClass, createSqlSource(configuration, sql, modelClass));
        }
    }
}
