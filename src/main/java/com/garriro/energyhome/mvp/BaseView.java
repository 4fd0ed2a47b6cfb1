/*
 * Empty marker interface; every view interface shown extends it, so attachView accepts any.
 */
package com.garriro.energyhome.mvp;

public interface BaseView {
}
