// Stand-in for Play services tasks' TaskCompletionSource (type only).
package tasks;

public class TaskCallback {}
