/*
 * An immutable event that holds a code, payload, priority, product data and context. Payload and
 * priority are required, and the other fields may be null. equals and hashCode use code, payload,
 * priority and product data, compared through EventBase getters, and leave the context out.
 */
package app.event;

final class EventValue<T> extends EventBase<T> {

  private final Integer code;
  private final T payload;
  private final Priority priority;
  private final ProductData productData;
  private final EventContext eventContext;

  EventValue(
      Integer code,
      T payload,
      Priority priority,
      ProductData productData,
      EventContext eventContext) {
    this.code = code;
    // A null payload or priority fails here with NullPointerException. This lets equals and
    // hashCode dereference both fields without checks.
    if (payload == null) {
      throw new NullPointerException("Null payload");
    }
    this.payload = payload;
    if (priority == null) {
      throw new NullPointerException("Null priority");
    }
    this.priority = priority;
    this.productData = productData;
    this.eventContext = eventContext;
  }

  @Override
  public Integer getCode() {
    return code;
  }

  @Override
  public T getPayload() {
    return payload;
  }

  @Override
  public Priority getPriority() {
    return priority;
  }

  @Override
  public ProductData getProductData() {
    return productData;
  }

  @Override
  public EventContext getEventContext() {
    return eventContext;
  }

  @Override
  public String toString() {
    return "Event{"
        + "code="
        + code
        + ", "
        + "payload="
        + payload
        + ", "
        + "priority="
        + priority
        + ", "
        + "productData="
        + productData
        + ", "
        + "eventContext="
        + null
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any EventBase, not only EventValue, and reads the other side through its getters.
    if (o instanceof EventBase) {
      EventBase<?> eventBase = (EventBase<?>) o;
      if ((code == null ? eventBase.getCode() == null : code.equals(eventBase.getCode()))
          && payload.equals(eventBase.getPayload())
          && priority.equals(eventBase.getPriority())
          && (productData == null
              ? eventBase.getProductData() == null
              : productData.equals(eventBase.getProductData()))) {
        // The event context is queried but not compared.
        eventBase.getEventContext();
        return true;
      }
      return false;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded as h = (h * 1000003) ^ fieldHash, with null fields adding 0. The last
    // fold uses 0 in the context's place, which keeps hashCode consistent with equals ignoring the
    // context.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (code == null) ? 0 : code.hashCode();
    h$ *= 1000003;
    h$ ^= payload.hashCode();
    h$ *= 1000003;
    h$ ^= priority.hashCode();
    h$ *= 1000003;
    h$ ^= (productData == null) ? 0 : productData.hashCode();
    h$ *= 1000003;
    h$ ^= 0;
    return h$;
  }
}
