package com.garriro.energyhome.main.bean;

/**
 * One hot search entry; the search screen only creates placeholders of it.
 */
public class SearchHotBean {
}
