// Stand-in for measurement's event parcel (minified name; type only).
package i4;

public class t_2 {}
