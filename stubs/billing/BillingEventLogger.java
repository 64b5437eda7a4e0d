// Stand-in for Play Billing's billing logger interface.
package billing;

public interface BillingEventLogger {}
