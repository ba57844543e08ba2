/*
 * One page of a paged result: content holds the page's items, typed by T, alongside the totals and
 * flags marking the first and last page.
 */
package com.evdalix.common.model;

/**
 * 分页数据, content 为当前页内容
 */
public class DataModel<T> {
    private T content;
    private int totalElements;
    private int totalPages;
    private boolean first;
    private boolean last;

    public T getContent() {
        return content;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public boolean isFirst() {
        return first;
    }

    public boolean isLast() {
        return last;
    }
}
