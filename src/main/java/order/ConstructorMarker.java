package order;

/**
 * 构造器标记类：作为 PaymentChannelHelper 单参构造器的参数类型
 */
public final class ConstructorMarker {
}
