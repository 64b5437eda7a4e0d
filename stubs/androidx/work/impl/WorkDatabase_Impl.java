// Stand-in for WorkManager's Room-generated WorkDatabase_Impl.
package androidx.work.impl;

public class WorkDatabase_Impl extends persistence.Database {}
