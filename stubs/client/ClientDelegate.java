// Stand-in for an AdMob client-side ad service type (type only).
package client;

public class ClientDelegate {}
