package com.syriza.finzg19f9.net.common.vo;

/**
 * A country of the backend's country list; the street lists hand it on to nothing yet.
 */
public class CountryVO {
}
