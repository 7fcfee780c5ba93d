package ru.tehkode.permissions.bukkit;

import java.io.File;
import java.io.IOException;

import ru.tehkode.permissions.PermissionManager;

/*
 * Stand-in for the PermissionsEx plug-in: the stand-in server loads it at start when
 * plugins/PermissionsEx/permissions.yml exists.
 */
public final class PermissionsEx {
	private static PermissionManager manager;

	private PermissionsEx() {
	}

	public static void load(File file) throws IOException {
		manager = new PermissionManager(file);
	}

	public static PermissionManager getPermissionManager() {
		return manager;
	}
}
