/*
 * Names the start, success and error stages of an export flow and of a purchase flow.
 */
package app.category;

public enum ExportPurchaseStatus {
    EXPORT_STARTING,
    EXPORT_FINISH_SUCCESS,
    EXPORT_FINISH_WITH_ERROR,
    PURCHASE_STARTING,
    PURCHASE_FINISH_SUCCESS,
    PURCHASE_ERROR
}
