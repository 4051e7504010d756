/*
 * Declares Retrofit calls for the order flow. Checkout previews a configuration and then creates
 * the order from chosen address, delivery, payment, promo and purse options. Placed orders can
 * then be listed, read, edited, added to, rated, rescheduled, fully cancelled, or partly cancelled
 * or split. Address and method ids go as String, order ids as Long, and each call returns a
 * Single. The available delivery and payment methods are fetched per order and address, so their
 * ids can be fed back into the edit, create and preview calls.
 */
package app.api;

import java.util.List;

import kz.prividex.mobile.model.entities.CancelReason;
import kz.prividex.mobile.model.entities.DeliveryMethod;
import kz.prividex.mobile.model.entities.DeliveryOptionsResponse;
import kz.prividex.mobile.model.entities.Order;
import kz.prividex.mobile.model.entities.OrderCancelResponse;
import kz.prividex.mobile.model.entities.OrderCompleteResponse;
import kz.prividex.mobile.model.entities.OrderConfig;
import kz.prividex.mobile.model.entities.OrderList;
import kz.prividex.mobile.model.entities.OrderProductToCancel;
import kz.prividex.mobile.model.entities.OrderProductToSplit;
import kz.prividex.mobile.model.entities.OrderProductsCancelResponse;
import kz.prividex.mobile.model.entities.OrderProductsSplitResponse;
import kz.prividex.mobile.model.entities.PayMethod;

import retrofit2.http.Query;
import io.reactivex.rxjava3.core.Single;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface OrderApi {
    /**
     * Same endpoint and signature as addOrderConfirmed. The accept flag a caller passes is the
     * only thing that makes the two requests differ.
     */
    @FormUrlEncoded
    @POST("/order/add")
    Single<OrderConfig> addOrder(
            @Field("orderId") Long orderId,
            @Field("accept") boolean accept
    );

    /**
     * accept and clientPurseSelected are primitive booleans and always sent, while null String ids
     * are left out of the form.
     */
    @FormUrlEncoded
    @POST("/order/edit")
    Single<OrderConfig> editOrder(
            @Field("orderId") Long orderId,
            @Field("addressId") String addressId,
            @Field("deliveryMethodId") String deliveryMethodId,
            @Field("paymentMethodId") String paymentMethodId,
            @Field("accept") boolean accept,
            @Field("clientPurseSelected") boolean clientPurseSelected
    );

    /**
     * Lists the orders that can be chosen as the target for addOrder.
     */
    @GET("/order/listadd")
    Single<OrderList> getOrdersToAdd();

    /**
     * Arguments bind by position. previewOrder lists clientPurseSelected before promo, but this
     * method lists promo first, so code switching between the two must reorder its arguments.
     */
    @FormUrlEncoded
    @POST("/order/create")
    Single<OrderCompleteResponse> createOrder(
            @Field("addressId") String addressId,
            @Field("deliveryMethodId") String deliveryMethodId,
            @Field("paymentMethodId") String paymentMethodId,
            @Field("promo") String promo,
            @Field("clientPurseSelected") boolean clientPurseSelected,
            @Field("location") String location
    );

    /**
     * status filters the list, and null omits it. limit and offset are always sent; for example
     * limit 10 and offset 10 asks for the second page of 10.
     */
    @GET("/order/list/")
    Single<OrderList> getOrders(@Query("limit") int limit, @Query("offset") int offset, @Query("status") String status);

    /**
     * reasonId is a primitive int, so it is sent even as 0. reason carries free text alongside it.
     */
    @FormUrlEncoded
    @POST("/order/cancel")
    Single<OrderCancelResponse> cancelOrder(
            @Field("orderId") Long orderId,
            @Field("reasonId") int reasonId,
            @Field("reason") String reason
    );

    @POST("/order/cancelGoods")
    Single<OrderProductsCancelResponse> cancelOrderProducts(
            @Body List<OrderProductToCancel> products,
            @Query("orderId") Long orderId,
            @Query("accept") Boolean accept
    );

    /**
     * methodId is sent with orderId and addressId; nulls are dropped from the query.
     */
    @GET("/order/payment/")
    Single<PayMethod[]> getPaymentMethods(
            @Query("orderId") Long orderId,
            @Query("addressId") String addressId,
            @Query("methodId") String methodId
    );

    /**
     * The delivery methods returned depend on the order, address and location sent, so a change of
     * address means fetching them again.
     */
    @GET("/order/deliveries/")
    Single<DeliveryMethod[]> getDeliveryMethods(
            @Query("orderId") Long orderId,
            @Query("addressId") String addressId,
            @Query("location") String location
    );

    /**
     * rate is a boxed Integer, so null sends no rating field at all.
     */
    @FormUrlEncoded
    @POST("/order/rating")
    Single<Boolean> rateOrder(
            @Field("orderId") Long orderId,
            @Field("rate") Integer rate,
            @Field("commentary") String commentary
    );

    @GET("/order/get/")
    Single<Order> getOrder(@Query("orderId") Long orderId);

    /**
     * Dates and times go as plain strings, and this code gives them no format check.
     */
    @FormUrlEncoded
    @POST("/order/setDeliveryDate")
    Single<DeliveryOptionsResponse> setDeliveryDate(
            @Field("orderId") Long orderId,
            @Field("deliveryDate") String deliveryDate,
            @Field("deliveryTime") String deliveryTime,
            @Field("comment") String comment
    );

    /**
     * Reads reasons but uses a form POST, so orderId goes in the body rather than the URL.
     */
    @FormUrlEncoded
    @POST("/order/cancelReasons")
    Single<CancelReason[]> getCancelReasons(@Field("orderId") Long orderId);

    /**
     * Built like cancelOrderProducts: the list is a JSON body and orderId and accept go in the
     * query.
     */
    @POST("/order/splitGoods")
    Single<OrderProductsSplitResponse> splitOrderProducts(
            @Body List<OrderProductToSplit> products,
            @Query("orderId") Long orderId,
            @Query("accept") Boolean accept
    );

    /**
     * Reasons for cancelling single goods, as opposed to getCancelReasons for the whole order.
     */
    @FormUrlEncoded
    @POST("/order/cancelGoodsReasons")
    Single<CancelReason[]> getCancelGoodsReasons(@Field("orderId") Long orderId);

    @FormUrlEncoded
    @POST("/order/add")
    Single<OrderConfig> addOrderConfirmed(
            @Field("orderId") Long orderId,
            @Field("accept") boolean accept
    );

    /**
     * Takes the same inputs as createOrder in a different order and returns an OrderConfig instead
     * of creating anything.
     */
    @FormUrlEncoded
    @POST("/order/preview")
    Single<OrderConfig> previewOrder(
            @Field("addressId") String addressId,
            @Field("deliveryMethodId") String deliveryMethodId,
            @Field("paymentMethodId") String paymentMethodId,
            @Field("clientPurseSelected") boolean clientPurseSelected,
            @Field("promo") String promo,
            @Field("location") String location
    );
}
