// Stand-in for Play services tasks' Task (type only).
package tasks;

public class TaskResult {}
