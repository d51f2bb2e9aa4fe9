// Stand-in for the Tapjoy SDK: a purchase or reward request coming from placement content.
package com.tapjoy;

public interface TJActionRequest {
}
