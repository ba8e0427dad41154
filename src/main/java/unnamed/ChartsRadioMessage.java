/*
 * Radio-only notice for charts radio; only the message text differs, and all else comes from
 * RadioMessage.
 */
package unnamed;

final class ChartsRadioMessage extends RadioMessage<ChartsRadioData> {

    ChartsRadioMessage(ChartsRadioData chartsRadioData)
    {
        super(chartsRadioData);
    }

    @Override
    public final CharSequence getMessage()
    {
        return Strings.get("message.radiomodeonly.fromCharts");
    }
}
