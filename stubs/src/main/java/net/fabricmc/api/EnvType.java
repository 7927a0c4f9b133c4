// Stand-in for Fabric Loader's API: the side a game runs on.
package net.fabricmc.api;

public enum EnvType { CLIENT, SERVER }
