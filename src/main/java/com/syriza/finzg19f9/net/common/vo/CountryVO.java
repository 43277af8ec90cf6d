/*
 * Has no fields, so JSON parsed into it keeps no data.
 */
package com.syriza.finzg19f9.net.common.vo;

public class CountryVO {
}
