package kz.prividex.mobile.view.categories;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import util.CommonUtils;

import api.CategoryService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.CategoriesListResponse;
import kz.prividex.mobile.model.entities.Category;
import kz.prividex.mobile.model.entities.CategoryWithTree;
import kz.prividex.mobile.view.base.BaseViewModel;

/**
 * модель экрана с категориями: бэкстэк и видимый список категорий
 */
public class CategoriesViewModel extends BaseViewModel {
    /**
     * полный путь от корневых категорий до текущей
     */
    private final List<Category> backStack = new ArrayList<>();

    /**
     * бэкстэк + потомки
     */
    private final List<Category> visibleCategories = new ArrayList<>();
    private final MutableLiveData<List<Category>> categoriesLive = new MutableLiveData<>();
    private final CategoryService repository = CategoryService.getInstance(this.errorHandler);

    public CategoriesViewModel(Application app) {
        super(app);
    }

    /**
     * добавляет в backstack запись о корневой категории,
     * если первая запись в backstack не корневая
     */
    private void addRootCategory() {
        // Skipped when the back stack is empty or already starts with id 0, so the synthetic root
        // is never added twice.
        if(backStack.size() > 0 && !backStack.get(0).getId().equals(0L)) {
            Category rootCategory = new Category();
            rootCategory.setId(0L);
            rootCategory.setBackStacked();
            rootCategory.setName(getApplication().getString(R.string.categories_custom_root_category));
            backStack.add(0, rootCategory);
        }
    }

    /**
     * ответ при запросе категорий.
     * @param categoriesResponse ответ
     */
    private void onCategoriesLoaded (CategoriesListResponse categoriesResponse) throws Throwable
    {
        setLoading(false);
        // An empty or missing response leaves the previous list on screen. Loading is still
        // switched off first.
        if(categoriesResponse == null || !CommonUtils.isNotEmptyArray(categoriesResponse.getCategories())) {
            return;
        }

        visibleCategories.clear();
        // Back stack first, then children. For example, root, A and B (current) followed by B's 5
        // children gives 8 rows.
        visibleCategories.addAll(backStack);
        visibleCategories.addAll(Arrays.asList(categoriesResponse.getCategories()));

        // The same list instance is posted every time, and the activity copies it into its own
        // list.
        categoriesLive.postValue(visibleCategories);
    }

    /**
     * приходит дерево, от корневой до текущей + категории текущей
     * @param categoriesResponse ответ с деревом
     */
    private void onCategoryTreeLoaded(CategoryWithTree categoriesResponse) throws Throwable {
        setLoading(false);
        if(categoriesResponse == null || !CommonUtils.isNotEmptyArray(categoriesResponse.getCategories())) {
            return;
        }

        // The server tree replaces the whole back stack, root-most first, and the section itself
        // is appended as the selected entry.
        backStack.clear();
        for (Category item: categoriesResponse.getTree()) {
            item.setBackStacked();
            backStack.add(item);
        }

        Category currentCategory = categoriesResponse.getSection();
        currentCategory.setBackStacked();
        currentCategory.setCurrentlySelected(true);
        backStack.add(currentCategory);
        // Runs after the section is added, so the synthetic root lands at index 0, ahead of the
        // server tree.
        addRootCategory();

        visibleCategories.clear();
        visibleCategories.addAll(backStack);
        visibleCategories.addAll(Arrays.asList(categoriesResponse.getCategories()));

        categoriesLive.postValue(visibleCategories);
    }

    /**
     * загружаем витринное дерево.
     * @param id ид категории
     */
    void loadCategoryTree(Long id) {
        // Spinner only when nothing is shown yet. Later loads keep the current list visible until
        // data arrives.
        if(visibleCategories.size() == 0) setLoading(true);
        repository.getCategory(id, this::onCategoryTreeLoaded);
    }

    /**
     * выбираем категорию для раскрытия.
     * @param category категория на логическом уровне выше, или на видимом
     */
    void selectCategory(Category category) {
        // contains and indexOf rely on Category equality. For example, [root, A, B] with A tapped
        // keeps [root, A] and marks A current.
        if(backStack.contains(category) && !category.isCurrentlySelected()) {
            // является предком, тогда нам нужно отрезать все потомки
            int itemIndex = backStack.indexOf(category);
            Category currentlySelected = backStack.get(itemIndex);
            currentlySelected.setCurrentlySelected(true);
            backStack.subList(itemIndex + 1, backStack.size()).clear();
        } else {
            // After this loop only the newly appended category is marked current.
            for(Category item: backStack) {
                item.setCurrentlySelected(false);
            }
            category.setBackStacked();
            category.setCurrentlySelected(true);
            backStack.add(category);
        }

        loadCategories(category.getId());
    }

    /**
     * загружаем витрину.
     *
     * @param id ид категории
     */
    void loadCategories(Long id) {
        if(visibleCategories.size() == 0) setLoading(true);
        // id 0 - корневая категория, нужно показать только корневые и очистить бэкстек
        if(id == null) backStack.clear();
        if(id != null) {
            if(id.equals(0L)) {
                backStack.clear();
            } else {
                // добавляем в начало корневую категорию
                addRootCategory();
            }
        }
        repository.getCategories(id, this::onCategoriesLoaded);
    }

    public LiveData<List<Category>> getCategoriesLiveData () {
        return categoriesLive;
    }

}
