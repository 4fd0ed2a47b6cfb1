package com.garriro.energyhome.integral.bean;

import java.util.List;

/**
 * A filter group of the store's drawer ("服务", "积分区间" or "销量区间") with its chips.
 */
public class SearchService {
    private String name;
    private List<ChildList> childList;

    public String getName() {
        return name;
    }

    public List<ChildList> getChildList() {
        return childList;
    }
}
