/*
 * Extends the MyBatis-Plus base mapper with batch insert and update, an unconditional delete, and
 * select and insert methods that run caller-supplied SQL text.
 */
package com.lorvano.web.handler.mybatis.mapper;

import com.baomidou.mybatisplus.annotation.InterceptorIgnore;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.ResultType;
import org.apache.ibatis.annotations.Select;

public interface IBaseMapper<T> extends BaseMapper<T> {

    int insertBatchSomeColumn(Collection<T> entityList);

    int updateBatch(@Param("list") List<T> list);

    /**
     * Opts out of the block-attack interceptor, so a delete without a WHERE clause gets through.
     */
    @InterceptorIgnore(blockAttack = "true")
    Integer deleteAll();

    /**
     * ${sql} places the string into the statement verbatim, with no parameter binding.
     */
    @Select(value = "${sql}")
    @ResultType(value = ArrayList.class)
    List<T> customSelect(@Param("sql") String sql);
    @Insert(value = "${sql}")
    @ResultType(value = Integer.class)
    Integer customInsert(@Param("sql") String sql);
}
