package common.main.base.util;

/**
 * Groups of runtime permission requests; each group keeps its own pending request.
 */
public enum PermissionGroup {
    DEFAULT
}
