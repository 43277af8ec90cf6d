package com.syriza.finzg19f9.net.constants;

/**
 * Features that a membership can unlock.
 */
public enum FeatureEnum {
    MAP_VR
}
