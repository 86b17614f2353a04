/*
 * Keeps the ApplicationContext that Spring hands to this component in a static field, so code
 * outside the container can look up beans, register singletons at runtime, read properties and
 * active profiles, and check bean names. Spring calls setApplicationContext while creating this
 * bean. Before that, the accessors that run validateContext fail with IllegalStateException, while
 * containsBean just answers false. Service bean names are computed once and cached in a shared
 * volatile list.
 */
package com.lorvano.web.handler;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.core.ParameterizedTypeReference;
import org.springframework.core.ResolvableType;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;

/**
 * Spring上下文工具类（支持动态Bean注册）
 */
@Component
public class SpringContextHolder implements ApplicationContextAware {

    private static final Logger log = LoggerFactory.getLogger(SpringContextHolder.class);

    /**
     * Static so the static methods can reach it; it is assigned at most once, by the first
     * setApplicationContext call.
     */
    private static ApplicationContext applicationContext;
    /**
     * Volatile so that the double-checked locking in getAllServiceBeanNames publishes the finished
     * list to other threads.
     */
    private static volatile List<String> serviceBeanNamesCache;

    //==================== 容器初始化部分 ====================//

    /**
     * 注入上下文，只执行一次
     */
    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        // A later call, for instance from a second context, is ignored and the first context stays
        // in use.
        if (SpringContextHolder.applicationContext == null) {
            SpringContextHolder.applicationContext = applicationContext;
            log.info("SpringContextHolder 已注入 ApplicationContext");
        }
    }

    /**
     * 获取上下文（带状态验证）
     */
    public static ApplicationContext getApplicationContext() {
        validateContext();
        return applicationContext;
    }

    //==================== Bean获取部分 ====================//

    /**
     * 根据名称获取Bean
     */
    @SuppressWarnings("unchecked")
    public static <T> T getBean(String name) {
        validateContext();
        return (T) applicationContext.getBean(name);
    }

    /**
     * 根据类型获取Bean
     */
    public static <T> T getBean(Class<T> clazz) {
        validateContext();
        return applicationContext.getBean(clazz);
    }

    /**
     * 根据名称和类型获取Bean
     */
    public static <T> T getBean(String name, Class<T> clazz) {
        validateContext();
        return applicationContext.getBean(name, clazz);
    }

    /**
     * 处理泛型类型获取
     */
    @SuppressWarnings("unchecked")
    public static <T> T getBean(ParameterizedTypeReference<T> typeRef) {
        validateContext();
        ResolvableType resolvableType = ResolvableType.forType(typeRef.getType());
        // Matches against the full generic type; for example, a reference to List<String> finds
        // only beans resolvable as a List of String.
        String[] beanNames = applicationContext.getBeanNamesForType(resolvableType);
        if (beanNames.length == 0) {
            throw new NoSuchBeanException("找不到匹配的泛型 Bean：" + resolvableType);
        }
        // With several matches the first name is taken. The lookup then uses only the raw class,
        // so the generic check relies on the name list above.
        return (T) getBean(beanNames[0], (Class) resolvableType.getRawClass());
    }

    /**
     * 获取同类型所有Bean
     */
    public static <T> Map<String, T> getBeansOfType(Class<T> type) {
        validateContext();
        return applicationContext.getBeansOfType(type);
    }

    /**
     * 获取指定类型的所有bean名称
     */
    public static String[] getBeanNamesForType(Class<?> type) {
        validateContext();
        return applicationContext.getBeanNamesForType(type);
    }

    //==================== 动态注册部分 ====================//

    /**
     * 注册实例级动态Bean
     */
    public static <T> void registerBean(String beanName, T instance) {
        validateContext();
        ConfigurableApplicationContext ctx = (ConfigurableApplicationContext) applicationContext;
        // registerSingleton rejects a name that is already bound with IllegalStateException, and
        // the cast fails with ClassCastException if the context is not configurable. A bean added
        // here does not join the cached service name list.
        ctx.getBeanFactory().registerSingleton(beanName, instance);
        log.info("动态注册 Bean 成功: {}", beanName);
    }

    //==================== 工具方法部分 ====================//

    /**
     * 获取配置属性值
     */
    public static String getProperty(String key) {
        validateContext();
        return applicationContext.getEnvironment().getProperty(key);
    }

    /**
     * 获取所有激活的Profiles
     */
    public static String[] getActiveProfiles() {
        validateContext();
        return applicationContext.getEnvironment().getActiveProfiles();
    }

    /**
     * 获取当前激活的第一个Profile
     */
    public static String getActiveProfile() {
        String[] profiles = getActiveProfiles();
        // Returns null, not an empty string, when no profile is active.
        return profiles != null && profiles.length > 0 ? profiles[0] : null;
    }

    //==================== 校验部分 ====================//

    /**
     * 校验Bean是否已注册
     */
    public static void isExistBean(String beanName) {
        if (!containsBean(beanName)) {
            throw new IllegalArgumentException("不存在的 Bean: " + beanName);
        }
    }

    /**
     * 校验是否为服务层Bean
     */
    public static void checkServiceBean(String beanName) {
        List<String> serviceBeans = getAllServiceBeanNames();
        // Membership is checked against the cached list, so only names present when the cache was
        // first built pass.
        if (!serviceBeans.contains(beanName)) {
            throw new IllegalArgumentException("非法访问的 Bean: " + beanName);
        }
    }

    /**
     * 获取所有服务层Bean名称（带缓存）
     */
    public static List<String> getAllServiceBeanNames() {
        // The list is built on the first call and never refreshed, so beans registered afterwards
        // are not reflected.
        if (serviceBeanNamesCache == null) {
            synchronized (SpringContextHolder.class) {
                if (serviceBeanNamesCache == null) {
                    String[] beanNames = applicationContext.getBeanNamesForAnnotation(Service.class);
                    serviceBeanNamesCache = Arrays.stream(beanNames).collect(Collectors.toList());
                }
            }
        }
        return serviceBeanNamesCache;
    }

    /**
     * 检查Bean是否存在（安全方法）
     */
    public static boolean containsBean(String beanName) {
        // Unlike the other accessors this one does not call validateContext, so it returns false
        // instead of throwing before the context is injected.
        return applicationContext != null && applicationContext.containsBean(beanName);
    }

    //==================== 异常处理部分 ====================//

    /**
     * 上下文状态验证
     */
    private static void validateContext() {
        if (applicationContext == null) {
            throw new IllegalStateException("SpringContextHolder 未被正确初始化，请确保 Spring 容器已启动");
        }
    }

    /**
     * 自定义Bean不存在异常
     */
    public static class NoSuchBeanException extends RuntimeException {
        /**
         * Thrown only by the generic-type getBean when no bean matches.
         */
        public NoSuchBeanException(String message) {
            super(message);
        }
    }
}
