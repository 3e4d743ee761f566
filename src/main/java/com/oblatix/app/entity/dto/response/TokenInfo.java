/*
 * Token string with an expire amount whose unit is named by timeUnit.
 */
package com.oblatix.app.entity.dto.response;

public class TokenInfo {
    /**
     * expire : 2777777
     * timeUnit : SECONDS
     */

    public String token;
    public long expire;
    public String timeUnit;
}
