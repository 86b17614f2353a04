package com.lorvano.core.util.collection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * 自定义容器类，忽略null元素
 *
 * @param <E> 元素类型
 *
 */
public class ListUtil<E> {

    private final List<E> list;

    public ListUtil() {
        this.list = new ArrayList<>();
    }

    public ListUtil(int initialCapacity) {
        this.list = new ArrayList<>(initialCapacity);
    }

    /**
     * Copies c as given, so null elements in c are kept. A null c throws NullPointerException.
     */
    public ListUtil(Collection<? extends E> c) {
        this.list = new ArrayList<>(c);
    }

    public ListUtil<E> add(E e) {
        if (e != null) {
            this.list.add(e);
        }
        return this;
    }

    /**
     * A null collection is ignored. Null elements inside c are still added, unlike with add.
     */
    public ListUtil<E> addAllObject(Collection<? extends E> c) {
        if (c != null) {
            this.list.addAll(c);
        }
        return this;
    }

    /**
     * This is a read-only view. Later adds through this object show up in it. toList gives an
     * independent copy.
     */
    public List<E> unmodifiableList() {
        return Collections.unmodifiableList(this.list);
    }

    public List<E> toList() {
        return new ArrayList<>(this.list);
    }

    public static <E> ListUtil<E> of() {
        return new ListUtil<>();
    }

    /**
     * A null element yields an empty ListUtil, not one holding null.
     */
    public static <E> ListUtil<E> of(E element) {
        ListUtil<E> util = new ListUtil<>();
        util.add(element);
        return util;
    }

    @SafeVarargs
    public static <E> ListUtil<E> of(E... elements) {
        ListUtil<E> util = new ListUtil<>();
        if (elements != null) {
            for (E e : elements) {
                util.add(e);
            }
        }
        return util;
    }

    public ListUtil<E> filter(Predicate<? super E> predicate) {
        ListUtil<E> result = new ListUtil<>();
        this.list.stream().filter(predicate).forEach(result::add);
        return result;
    }

    /**
     * This runs over the current elements and returns this same instance, not a copy, so calls can
     * be chained.
     */
    public ListUtil<E> forEach(Consumer<? super E> action) {
        this.list.forEach(action);
        return this;
    }


    public int size() {
        return this.list.size();
    }

    public boolean isEmpty() {
        return this.list.isEmpty();
    }
}
