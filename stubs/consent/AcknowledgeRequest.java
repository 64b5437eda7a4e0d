// Stand-in for Play Billing's AcknowledgePurchaseParams.
package consent;

public final class AcknowledgeRequest {
    /**
     * The token is a plain field with no check, while Play Billing's builder throws when no
     * purchase token has been set.
     */
    public String purchaseToken;
}
