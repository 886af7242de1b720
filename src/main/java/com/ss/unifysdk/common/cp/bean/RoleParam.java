/*
 * Mutable, serializable role bean. equals and hashCode compare all five string fields in a
 * null-safe way, so two instances with equal fields match as the same key in sets and maps.
 */
package com.ss.unifysdk.common.cp.bean;

import com.ss.unifysdk.common.SSKeep;

import java.io.Serializable;
import java.util.Objects;

/**
 * 角色信息，序列化后存在 prefs 的 role_info 里
 */
@SSKeep
public class RoleParam implements Serializable {
    /**
     * Kept fixed so that previously serialized instances still read back after compatible class
     * changes; changing the value makes them fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String roleId;
    private String roleName;
    private String roleLevel;
    private String serverId;
    private String serverName;

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also accepts subclasses, and a null argument fails this test, so the method
        // returns false.
        if (!(o instanceof RoleParam)) return false;
        RoleParam that = (RoleParam) o;
        // Objects.equals treats two nulls as equal; for example, two fresh instances with every
        // field null are equal.
        return Objects.equals(roleId, that.roleId)
                && Objects.equals(roleName, that.roleName)
                && Objects.equals(roleLevel, that.roleLevel)
                && Objects.equals(serverId, that.serverId)
                && Objects.equals(serverName, that.serverName);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, which keeps the two consistent. Changing a
        // field after the object is placed in a HashSet changes its hash, and lookups will no
        // longer find it.
        return Objects.hash(roleId, roleName, roleLevel, serverId, serverName);
    }

    @Override
    public String toString() {
        // Prints every field, with null fields shown as the text null.
        return "RoleParam{roleId='" + roleId + "', roleName='" + roleName + "', roleLevel='" + roleLevel
                + "', serverId='" + serverId + "', serverName='" + serverName + "'}";
    }
}
