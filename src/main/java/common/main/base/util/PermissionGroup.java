/*
 * A single constant whose name PermissionUtils puts into the registry key.
 */
package common.main.base.util;

public enum PermissionGroup {
    DEFAULT
}
