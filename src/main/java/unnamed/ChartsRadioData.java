package unnamed;

/**
 * A radio started from a chart: a mix inspired by its tracks.
 */
final class ChartsRadioData extends PlayRequest {

    ChartsRadioData(String chartId) {
        super(chartId, PlayScope.DEFAULT, "", false, false);
    }
}
