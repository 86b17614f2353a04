/*
 * Registers MyBatis-Plus beans with Spring: one interceptor chain, an SQL injector and a
 * meta-object handler, each built by its own bean method and logged at creation.
 */
package com.lorvano.web.handler.mybatis.config;

import com.baomidou.mybatisplus.annotation.DbType;
import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.BlockAttackInnerInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;
import com.lorvano.web.handler.mybatis.handler.IMetaObjectHandler;
import com.lorvano.web.handler.mybatis.injector.MySqlInjector;

import lombok.extern.slf4j.Slf4j;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Slf4j
@Configuration
public class MybatisPlusConfig {

    @Bean
    public MybatisPlusInterceptor mybatisPlusInterceptor() {
        log.info("加载mp的分页插件");
        MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
        // The MySQL dialect tells the pagination interceptor to rewrite paged queries in MySQL
        // syntax.
        interceptor.addInnerInterceptor(new PaginationInnerInterceptor(DbType.MYSQL));
        // Rejects full-table update and delete statements that lack a WHERE clause, unless a
        // mapper method opts out, as deleteAll does.
        interceptor.addInnerInterceptor(new BlockAttackInnerInterceptor());
        return interceptor;
    }

    @Bean
    public MySqlInjector mySqlInjector(){
        log.info("加载mp的sql注入器");
        return new MySqlInjector();
    }
    @Bean
    public IMetaObjectHandler iMetaObjectHandler(){
        log.info("加载mp的自动填充器");
        return new IMetaObjectHandler();
    }

}
