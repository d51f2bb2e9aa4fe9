/*
 * A plain holder for the ip and country values of the JSON body.
 */
package com.veldazo.mobile.tools.geolocalization;

/**
 * JSON body of IpInfoService.json().
 */
public class IpInfo {
    public String ip;
    public String country;
}
