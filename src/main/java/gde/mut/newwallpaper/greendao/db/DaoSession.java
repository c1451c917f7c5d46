/*
 * Creates the session's two DAOs from the master's configs and registers each under its entity
 * class, so generic session calls and the typed getters share one DAO per table.
 */
package gde.mut.newwallpaper.greendao.db;

import gde.mut.newwallpaper.db.CollectDb;
import gde.mut.newwallpaper.db.DowLoad;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds the DAOs of one database, in the form greenDAO's generator gives.
 */
public class DaoSession extends AbstractDaoSession {

    private final CollectDbDao collectDbDao;
    private final DowLoadDao dowLoadDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Configs are cloned so this session's identity scope stays its own; with
        // IdentityScopeType.Session, each id loaded maps to one cached object.
        DaoConfig collectDbDaoConfig = daoConfigMap.get(CollectDbDao.class).clone();
        collectDbDaoConfig.initIdentityScope(type);
        DaoConfig dowLoadDaoConfig = daoConfigMap.get(DowLoadDao.class).clone();
        dowLoadDaoConfig.initIdentityScope(type);

        collectDbDao = new CollectDbDao(collectDbDaoConfig, this);
        dowLoadDao = new DowLoadDao(dowLoadDaoConfig, this);

        // Registration lets a generic call such as insert(entity) find the DAO from the entity's
        // class.
        registerDao(CollectDb.class, collectDbDao);
        registerDao(DowLoad.class, dowLoadDao);
    }

    public CollectDbDao getCollectDbDao() {
        return collectDbDao;
    }

    public DowLoadDao getDowLoadDao() {
        return dowLoadDao;
    }
}
