/*
 * Serializable option state: an id plus two flags that start false.
 */
package com.quavevan.model;

import java.io.Serializable;

/**
 * 选项是否被选中
 */

public class StatusBean implements Serializable {

    public String id;
    public boolean isTrue = false;
    public boolean isAnswer = false;


}
