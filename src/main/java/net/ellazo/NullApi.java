package net.ellazo;

/**
 * AppModule 以 null 基地址创建的接口（ApiCreator 把 null 当作服务器根地址）。没有被调用的方法。
 */
public interface NullApi {
}
