/*
 * MyBatis-Plus fill handler that writes createTime and updateTime on insert and updateTime on
 * update, using the local clock without an explicit zone.
 */
package com.lorvano.web.handler.mybatis.handler;

import com.baomidou.mybatisplus.core.handlers.MetaObjectHandler;

import java.time.LocalDateTime;

import org.apache.ibatis.reflection.MetaObject;

/**
 * 自动填充：新增时填充 createTime、updateTime，修改时填充 updateTime（字段需标注 fill）
 */
public class IMetaObjectHandler implements MetaObjectHandler {

    @Override
    public void insertFill(MetaObject metaObject) {
        // One timestamp is taken and reused, so a new row starts with createTime equal to
        // updateTime.
        LocalDateTime now = LocalDateTime.now();
        this.strictInsertFill(metaObject, "createTime", LocalDateTime.class, now);
        this.strictInsertFill(metaObject, "updateTime", LocalDateTime.class, now);
    }

    @Override
    public void updateFill(MetaObject metaObject) {
        this.strictUpdateFill(metaObject, "updateTime", LocalDateTime.class, LocalDateTime.now());
    }
}
