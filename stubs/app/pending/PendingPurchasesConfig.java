// Stand-in for Play Billing's PendingPurchasesParams.
package app.pending;

public final class PendingPurchasesConfig {
}
