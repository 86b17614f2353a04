/*
 * Holds the page number and page size of a paging request, defaulting to page 1 and 50 rows. The
 * setters store values unchecked; the factory of() sets both and then calls checkPageParam, so
 * out-of-range input is replaced by defaults.
 */
package com.lorvano.web.handler.mybatis;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value = "分页请求参数")
public class PageParam {

    public static final int DEFAULT_PAGE_SIZE = 50;

    public static final int MAX_PAGE_SIZE = 500;

    public static final int DEFAULT_CURRENT_PAGE = 1;

    @ApiModelProperty(value = "当前页码", example = "1")
    private int current = DEFAULT_CURRENT_PAGE;

    @ApiModelProperty(value = "每页条数", example = "10")
    private int size = DEFAULT_PAGE_SIZE;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    /**
     * Repairs values in place: a page of 0 or below becomes 1, and a size of 0 or below, or above
     * 500, becomes 50, so a size of 600 yields 50, not 500.
     */
    public void checkPageParam(){
        if(this.current<=0){
            this.current=DEFAULT_CURRENT_PAGE;
        }
        if(this.size<=0||this.size>MAX_PAGE_SIZE){
            this.size=DEFAULT_PAGE_SIZE;
        }
    }

    @Override
    public String toString() {
        return "PageBody{" +
                "size=" + size +
                ", current=" + current +
                '}';
    }

    public static PageParam of(int current,int size){
        PageParam pageParam = new PageParam();
        pageParam.setCurrent(current);
        pageParam.setSize(size);
        pageParam.checkPageParam();
        return pageParam;
    }

}
