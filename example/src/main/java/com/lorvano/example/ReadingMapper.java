/*
 * Declares nothing itself; batch insert, batch update and deleteAll come from IBaseMapper.
 */
package com.lorvano.example;

import com.lorvano.web.handler.mybatis.mapper.IBaseMapper;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface ReadingMapper extends IBaseMapper<Reading> {
}
