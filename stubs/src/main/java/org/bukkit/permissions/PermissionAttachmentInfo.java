// Stand-in for Bukkit's PermissionAttachmentInfo.
package org.bukkit.permissions;

public record PermissionAttachmentInfo(String getPermission, boolean getValue) {
}
