// Stand-in for WorkManager's NetworkType enum.
package app.work;

public enum NetworkType { NOT_REQUIRED }
