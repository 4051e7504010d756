/*
 * Read-only payment status: a color, a value and help text for that value, all as strings.
 */
package kz.prividex.mobile.model.entities;

public class PayStatus
{
    private String color;
    private String value;
    private String valueHelp;

    public String getColor()
    {
        return color;
    }

    public String getValue()
    {
        return value;
    }

    public String getValueHelp()
    {
        return valueHelp;
    }
}
