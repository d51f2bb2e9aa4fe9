/*
 * Interface with no methods; implementing it only tags a type.
 */
package com.lannolix.wtw.base.acitivity;

public interface Marker {
}
