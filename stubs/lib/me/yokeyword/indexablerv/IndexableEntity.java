// Stand-in for IndexableRecyclerView's IndexableEntity.
package me.yokeyword.indexablerv;

/**
 * Stand-in for IndexableRecyclerView's IndexableEntity: an item indexed by one of its fields; the
 * list hands the field's pinyin back through setFieldPinyin.
 */
public interface IndexableEntity {
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyin(String pinyin);
}
