/*
 * Empty serializable base type; it declares no fields or methods.
 */
package com.evdalix.rsktv.special.entity;

import java.io.Serializable;

public class BaseInfo implements Serializable {
}
