/*
 * Matched by name() against the stored VIP_FEATURES list, so renaming a constant changes the
 * stored text it matches.
 */
package com.syriza.finzg19f9.net.constants;

public enum FeatureEnum {
    MAP_VR
}
