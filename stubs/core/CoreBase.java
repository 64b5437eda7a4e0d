// Stand-in for a Kotlin stdlib file-facade base class (the bottom of the StringsKt facade chain).
package core;

public class CoreBase {}
