// Stand-in for the anti-addiction SDK's answer to a submitted payment.
package com.tapsdk.antiaddiction.entities.response;

public class SubmitPayResult {
}
