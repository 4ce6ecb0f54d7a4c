/*
 * Single callback that receives the new role's uid and its token together.
 */
package cn.bravelin.p2.model.api.usr;

/**
 * Receives the answer of {@link CreateRole}.
 */
public interface CreateRoleCallback {
	void onRoleCreated(int uid, String token);
}
