/*
 * Each constant copies its id from another class, so its value always equals that class's id. The
 * private constructor keeps the class from being instantiated.
 */
package app.res;

/**
 * The default names of the six audiobook and the six bookmark categories under the names
 * app/observe/StatusFlowSource reads (app.resources.ResourceStringIds, res.ResourceStringIds).
 */
public final class ResourceStringIds {
    /**
     * The one-based suffix follows the source's first-to-sixth order.
     */
    public static final int abCategoryDefault1 = app.resources.ResourceStringIds.firstCategoryDefault;
    public static final int abCategoryDefault2 = app.resources.ResourceStringIds.secondCategoryDefault;
    public static final int abCategoryDefault3 = app.resources.ResourceStringIds.thirdCategoryDefault;
    public static final int abCategoryDefault4 = app.resources.ResourceStringIds.fourthCategoryDefault;
    public static final int abCategoryDefault5 = app.resources.ResourceStringIds.fifthCategoryDefault;
    public static final int abCategoryDefault6 = app.resources.ResourceStringIds.sixthCategoryDefault;
    /**
     * The bookmark defaults come from the altLine ids, whose number matches the category number.
     */
    public static final int bmCategoryDefault1 = res.ResourceStringIds.altLine1;
    public static final int bmCategoryDefault2 = res.ResourceStringIds.altLine2;
    public static final int bmCategoryDefault3 = res.ResourceStringIds.altLine3;
    public static final int bmCategoryDefault4 = res.ResourceStringIds.altLine4;
    public static final int bmCategoryDefault5 = res.ResourceStringIds.altLine5;
    public static final int bmCategoryDefault6 = res.ResourceStringIds.altLine6;

    private ResourceStringIds() {
    }
}
